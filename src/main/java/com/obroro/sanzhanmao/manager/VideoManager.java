/*
 * Declares an empty class, with no fields, constructors or methods.
 */
package com.obroro.sanzhanmao.manager;

public class VideoManager {
}
