/*
 * Checks the two RichUtils HTML helpers: collecting img src values in document order, and reducing
 * markup to plain text.
 */
package com.obroro.sanzhanmao.utils;

import static org.junit.Assert.assertEquals;

import com.obroro.sanzhanmao.AppTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class RichUtilsTest extends AppTestBase {
    @Test
    public void imageUrlsInDocumentOrder() {
        // Tag and attribute names in either case, double, single or no quotes, and extra
        // attributes all match; a src= inside plain text is ignored.
        String html = "<p>a<img src=\"http://h/1.png\"></p><IMG class=\"x\" SRC='http://h/2.jpg' alt=\"b\"><img src=http://h/3.gif>"
                + "<p>no image: src=\"http://h/4.png\"</p>";
        assertEquals(Arrays.asList("http://h/1.png", "http://h/2.jpg", "http://h/3.gif"), RichUtils.returnImageUrlsFromHtml(html));
        assertEquals(Collections.emptyList(), RichUtils.returnImageUrlsFromHtml("<p>纯文本</p>"));
        assertEquals(Collections.emptyList(), RichUtils.returnImageUrlsFromHtml(null));
    }

    @Test
    public void onlyTextDropsTagsAndImagesAndDecodesEntities() {
        String html = "<p dir=\"ltr\"><b>&#31895;&#20307;</b> &amp; <u>下划线</u></p>\n<ol>\n<li>第一条</li>\n</ol>\n"
                + "<p><img src=\"http://h/1.png\"></p>\n<br>\n";
        // Entities decode, paragraphs and list items become single newlines, and the image
        // paragraph and br at the end add nothing.
        assertEquals("粗体 & 下划线\n第一条", RichUtils.returnOnlyText(html));
        assertEquals("", RichUtils.returnOnlyText(""));
        // Null gives an empty string, not null.
        assertEquals("", RichUtils.returnOnlyText(null));
    }
}
