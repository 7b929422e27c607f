/*
 * Empty interface, declaring nothing, that the Retrofit service interfaces in this package extend.
 */
package com.obroro.sanzhanmao.http;

public interface ServiceAPI {
}
