/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.valrilio.family.interfaces;

public interface SelectSchoolInterface {
}
