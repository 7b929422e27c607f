package com.obroro.sanzhanmao.ui.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.BaseInputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The rich text editor of the publish screen, built on an EditText and android.text spans: bold and
 * underline (on the selection, or for the following typing when nothing is selected), numbered and
 * bullet lists (whole paragraphs), images by URL, undo and redo. Its content is read and set as
 * HTML: paragraphs as p, lists as ol/ul with li, images as img src.
 */
public class RichEditor extends AppCompatEditText {
    private static final int BOLD = 1;
    private static final int UNDERLINE = 2;
    private static final int BULLET = 1;
    private static final int NUMBER = 2;
    private static final int MAX_HISTORY = 100;
    // List spans keep text typed at their start and not text typed at their end; rebuildLists
    // stretches them over whole paragraphs after every edit.
    private static final int LIST_FLAGS = Spanned.SPAN_INCLUSIVE_EXCLUSIVE;

    private final Deque<Snapshot> undoStack = new ArrayDeque<>();
    private final Deque<Snapshot> redoStack = new ArrayDeque<>();
    // Set while the text is replaced by undo, redo or setHtml, which are no edits of their own.
    private boolean restoring;
    private boolean typingBold;
    private boolean typingUnderline;
    private boolean pendingBold;
    private boolean pendingUnderline;
    private int insertStart;
    private int insertEnd;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (restoring) {
                return;
            }
            recordHistory();
            // The cursor moves during the change; the styles for the new text are those chosen
            // before it.
            pendingBold = typingBold;
            pendingUnderline = typingUnderline;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            insertStart = start;
            insertEnd = start + count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (restoring) {
                return;
            }
            // An inserted image is no typing: it takes no typing style and continues no list.
            boolean typed = insertEnd > insertStart && TextUtils.indexOf(s, '\uFFFC', insertStart, insertEnd) < 0;
            if (typed) {
                if (pendingBold) {
                    applyStyle(s, BOLD, insertStart, insertEnd, true);
                }
                if (pendingUnderline) {
                    applyStyle(s, UNDERLINE, insertStart, insertEnd, true);
                }
                typingBold = pendingBold;
                typingUnderline = pendingUnderline;
            }
            rebuildLists(s, typed ? insertStart : 0, typed ? insertEnd : 0);
        }
    };

    public RichEditor(Context context) {
        super(context);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.TOP | Gravity.START);
        addTextChangedListener(watcher);
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setBold() {
        toggleStyle(BOLD);
    }

    public void setUnderline() {
        toggleStyle(UNDERLINE);
    }

    public void setNumbers() {
        toggleList(NUMBER);
    }

    public void setBullets() {
        toggleList(BULLET);
    }

    public void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        push(redoStack, snapshot());
        restore(undoStack.pop());
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        push(undoStack, snapshot());
        restore(redoStack.pop());
    }

    /**
     * Inserts the image on a line of its own at the cursor, shown as a placeholder box until the
     * picture has loaded. The alt text is not kept: android.text.Html writes an image as img with
     * its src only.
     */
    public void insertImage(String url, String alt) {
        Editable text = getText();
        int start = selectionMin();
        int end = selectionMax();
        SpannableStringBuilder image = new SpannableStringBuilder();
        if (start > 0 && text.charAt(start - 1) != '\n') {
            image.append('\n');
        }
        int at = image.length();
        image.append('\uFFFC');
        image.setSpan(new ImageSpan(placeholder(url), url), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        image.append('\n');
        text.replace(start, end, image);
        setSelection(start + image.length());
    }

    /**
     * The content as HTML, or "" when it holds nothing but white space.
     */
    public String getHtml() {
        SpannableStringBuilder text = new SpannableStringBuilder(getText());
        BaseInputConnection.removeComposingSpans(text);
        if (TextUtils.getTrimmedLength(text) == 0) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        int openList = 0;
        int length = text.length();
        for (int p = 0; p <= length; ) {
            int next = TextUtils.indexOf(text, '\n', p);
            if (next < 0) {
                next = length;
            }
            int kind = next == p ? 0 : listKindAt(text, p);
            if (kind != openList) {
                if (openList != 0) {
                    out.append(openList == NUMBER ? "</ol>\n" : "</ul>\n");
                }
                if (kind != 0) {
                    out.append(kind == NUMBER ? "<ol>\n" : "<ul>\n");
                }
                openList = kind;
            }
            if (next == p) {
                out.append("<br>\n");
            } else {
                SpannableStringBuilder paragraph = (SpannableStringBuilder) text.subSequence(p, next);
                for (ParagraphStyle style : paragraph.getSpans(0, paragraph.length(), ParagraphStyle.class)) {
                    paragraph.removeSpan(style);
                }
                String html = Html.toHtml(paragraph, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim();
                if (kind != 0) {
                    html = "<li>" + html.replaceFirst("^<p[^>]*>", "").replaceFirst("</p>$", "") + "</li>";
                }
                out.append(html).append('\n');
            }
            p = next + 1;
        }
        if (openList != 0) {
            out.append(openList == NUMBER ? "</ol>\n" : "</ul>\n");
        }
        return out.toString();
    }

    /**
     * Replaces the content with the HTML (as getHtml writes it); the undo history starts anew.
     */
    public void setHtml(String html) {
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_COMPACT,
                new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        return placeholder(source);
                    }
                }, new OrderedListHandler());
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // Every block ends with a line break; the last ones are not content.
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\n') {
            end--;
        }
        text.delete(end, text.length());
        rebuildLists(text, 0, 0);
        restoring = true;
        setText(text);
        setSelection(getText().length());
        restoring = false;
        undoStack.clear();
        redoStack.clear();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        if (text == null || selStart != selEnd || selStart > text.length()) {
            return;
        }
        // Typing goes on in the style of the character before the cursor.
        typingBold = selStart > 0 && hasStyleAt(text, BOLD, selStart - 1);
        typingUnderline = selStart > 0 && hasStyleAt(text, UNDERLINE, selStart - 1);
    }

    private void toggleStyle(int kind) {
        int start = selectionMin();
        int end = selectionMax();
        if (start == end) {
            if (kind == BOLD) {
                typingBold = !typingBold;
            } else {
                typingUnderline = !typingUnderline;
            }
            return;
        }
        Editable text = getText();
        boolean styled = true;
        for (int i = start; i < end && styled; i++) {
            styled = hasStyleAt(text, kind, i);
        }
        recordHistory();
        applyStyle(text, kind, start, end, !styled);
    }

    /**
     * Turns the style on or off over [start, end). Spans of the style that overlap or touch the
     * range are merged (on) or cut back to the parts outside it (off).
     */
    private static void applyStyle(Editable text, int kind, int start, int end, boolean on) {
        int newStart = start;
        int newEnd = end;
        CharacterStyle[] spans = text.getSpans(Math.max(0, start - 1), Math.min(text.length(), end + 1),
                CharacterStyle.class);
        for (CharacterStyle span : spans) {
            int s = text.getSpanStart(span);
            int t = text.getSpanEnd(span);
            if (!isStyle(text, span, kind) || t < start || s > end) {
                continue;
            }
            text.removeSpan(span);
            if (on) {
                newStart = Math.min(newStart, s);
                newEnd = Math.max(newEnd, t);
            } else {
                if (s < start) {
                    text.setSpan(newStyle(kind), s, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (t > end) {
                    text.setSpan(newStyle(kind), end, t, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (on) {
            text.setSpan(newStyle(kind), newStart, newEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static boolean hasStyleAt(Spanned text, int kind, int index) {
        for (CharacterStyle span : text.getSpans(index, index + 1, CharacterStyle.class)) {
            if (isStyle(text, span, kind) && text.getSpanStart(span) <= index && text.getSpanEnd(span) > index) {
                return true;
            }
        }
        return false;
    }

    private static boolean isStyle(Spanned text, Object span, int kind) {
        // Spans an input method marks as composing are not formatting.
        if ((text.getSpanFlags(span) & Spanned.SPAN_COMPOSING) != 0) {
            return false;
        }
        if (kind == BOLD) {
            return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD;
        }
        return span.getClass() == UnderlineSpan.class;
    }

    private static CharacterStyle newStyle(int kind) {
        return kind == BOLD ? new StyleSpan(Typeface.BOLD) : new UnderlineSpan();
    }

    /**
     * Makes the paragraphs of the selection list items of the kind, or plain paragraphs again when
     * all of them already are.
     */
    private void toggleList(int kind) {
        Editable text = getText();
        int first = paragraphStart(text, selectionMin());
        int last = paragraphEnd(text, selectionMax());
        boolean all = true;
        int p = first;
        do {
            all = listKindAt(text, p) == kind;
            p = paragraphEnd(text, p);
        } while (all && p < last);
        recordHistory();
        p = first;
        do {
            int next = paragraphEnd(text, p);
            for (LeadingMarginSpan span : text.getSpans(p, p, LeadingMarginSpan.class)) {
                if (covers(text, span, p)) {
                    text.removeSpan(span);
                }
            }
            if (!all) {
                text.setSpan(newList(kind), p, next, LIST_FLAGS);
            }
            p = next;
        } while (p < last);
    }

    /**
     * Lays the list spans out again as one span per list paragraph, over the whole paragraph with
     * its line break. Paragraphs that an insertion made inside a list item are items of that list.
     */
    private void rebuildLists(Editable text, int insertStart, int insertEnd) {
        int length = text.length();
        int continued = insertEnd > insertStart ? listKindAt(text, paragraphStart(text, insertStart)) : 0;
        List<int[]> items = new ArrayList<>();
        int p = 0;
        while (true) {
            int next = TextUtils.indexOf(text, '\n', p);
            int end = next < 0 ? length : next + 1;
            int kind = listKindAt(text, p);
            if (kind == 0 && p > insertStart && p <= insertEnd) {
                kind = continued;
            }
            if (kind != 0) {
                items.add(new int[]{p, end, kind});
            }
            if (next < 0) {
                break;
            }
            p = end;
        }
        for (LeadingMarginSpan span : text.getSpans(0, length, LeadingMarginSpan.class)) {
            if (!isList(span)) {
                continue;
            }
            int[] kept = null;
            for (int[] item : items) {
                if (item[0] == text.getSpanStart(span) && item[1] == text.getSpanEnd(span)
                        && item[2] == kindOf(span) && text.getSpanFlags(span) == LIST_FLAGS) {
                    kept = item;
                    break;
                }
            }
            if (kept != null) {
                items.remove(kept);
            } else {
                text.removeSpan(span);
            }
        }
        for (int[] item : items) {
            text.setSpan(newList(item[2]), item[0], item[1], LIST_FLAGS);
        }
    }

    private LeadingMarginSpan newList(int kind) {
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        return kind == NUMBER ? new NumberSpan(gap * 3) : new BulletSpan(gap);
    }

    private static boolean isList(Object span) {
        return span instanceof BulletSpan || span instanceof NumberSpan;
    }

    /**
     * BULLET or NUMBER when the paragraph starting at the index is such a list item, otherwise 0.
     */
    private static int listKindAt(Spanned text, int paragraphStart) {
        for (LeadingMarginSpan span : text.getSpans(paragraphStart, paragraphStart, LeadingMarginSpan.class)) {
            if (covers(text, span, paragraphStart)) {
                return kindOf(span);
            }
        }
        return 0;
    }

    /**
     * Whether the span is a list span over the paragraph starting at the index (an empty item holds
     * an empty span at its start).
     */
    private static boolean covers(Spanned text, Object span, int paragraphStart) {
        int s = text.getSpanStart(span);
        int t = text.getSpanEnd(span);
        return isList(span) && s <= paragraphStart && (t > paragraphStart || (s == t && s == paragraphStart));
    }

    private static int kindOf(Object span) {
        return span instanceof NumberSpan ? NUMBER : BULLET;
    }

    private static int paragraphStart(CharSequence text, int index) {
        return TextUtils.lastIndexOf(text, '\n', index - 1) + 1;
    }

    /**
     * The index after the paragraph's line break, or the text length for the last paragraph.
     */
    private static int paragraphEnd(CharSequence text, int index) {
        int next = TextUtils.indexOf(text, '\n', index);
        return next < 0 ? text.length() : next + 1;
    }

    private int selectionMin() {
        return Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
    }

    private int selectionMax() {
        return Math.max(selectionMin(), Math.max(getSelectionStart(), getSelectionEnd()));
    }

    /**
     * A grey box in place of the image at the url; Glide's picture of it, cropped to the box, takes
     * the box's place when it arrives.
     */
    private Drawable placeholder(String url) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels / 2;
        }
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{new ColorDrawable(0xFFDDDDDD)});
        drawable.setId(0, 1);
        drawable.setBounds(0, 0, width, width / 2);
        Glide.with(this).load(url).centerCrop().into(new CustomTarget<Drawable>(width, width / 2) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                drawable.setDrawableByLayerId(1, resource);
                // Setting its span again redraws the line that shows it.
                Editable text = getText();
                for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                    if (span.getDrawable() == drawable) {
                        text.setSpan(span, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span));
                    }
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }

    private void recordHistory() {
        push(undoStack, snapshot());
        redoStack.clear();
    }

    private static void push(Deque<Snapshot> stack, Snapshot snapshot) {
        stack.push(snapshot);
        if (stack.size() > MAX_HISTORY) {
            stack.removeLast();
        }
    }

    private Snapshot snapshot() {
        SpannableStringBuilder copy = new SpannableStringBuilder(getText());
        BaseInputConnection.removeComposingSpans(copy);
        return new Snapshot(copy, getSelectionStart(), getSelectionEnd());
    }

    private void restore(Snapshot snapshot) {
        restoring = true;
        setText(snapshot.text);
        int length = getText().length();
        setSelection(Math.min(Math.max(0, snapshot.selStart), length), Math.min(Math.max(0, snapshot.selEnd), length));
        restoring = false;
    }

    private static class Snapshot {
        final CharSequence text;
        final int selStart;
        final int selEnd;

        Snapshot(CharSequence text, int selStart, int selEnd) {
            this.text = text;
            this.selStart = selStart;
            this.selEnd = selEnd;
        }
    }

    /**
     * A numbered list item: draws its number, counted over the list items directly above it.
     */
    private static class NumberSpan implements LeadingMarginSpan {
        private final int margin;

        NumberSpan(int margin) {
            this.margin = margin;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return margin;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            if (!first || !(text instanceof Spanned)) {
                return;
            }
            Spanned spanned = (Spanned) text;
            int number = 1;
            int paragraph = start;
            while (paragraph > 0) {
                int previous = paragraphStart(spanned, paragraph - 1);
                if (previous == paragraph - 1 || listKindAt(spanned, previous) != NUMBER) {
                    break;
                }
                number++;
                paragraph = previous;
            }
            String label = number + ".";
            float width = p.measureText(label);
            float left = dir > 0 ? x + margin - width - margin / 4f : x - margin + margin / 4f;
            c.drawText(label, left, baseline, p);
        }
    }

    /**
     * android.text.Html reads every li as a bullet item; the items of an ol become numbered.
     */
    private class OrderedListHandler implements Html.TagHandler {
        private int start;

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (!"ol".equalsIgnoreCase(tag)) {
                return;
            }
            if (opening) {
                start = output.length();
                return;
            }
            for (BulletSpan bullet : output.getSpans(start, output.length(), BulletSpan.class)) {
                int s = output.getSpanStart(bullet);
                if (s < start) {
                    continue;
                }
                int t = output.getSpanEnd(bullet);
                int flags = output.getSpanFlags(bullet);
                output.removeSpan(bullet);
                output.setSpan(newList(NUMBER), s, t, flags);
            }
        }
    }
}
