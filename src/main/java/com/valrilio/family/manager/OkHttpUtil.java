/*
 * Declares a class with no members besides its default constructor.
 */
package com.valrilio.family.manager;

public class OkHttpUtil {
}
