/*
 * Declares an empty class with no members or behaviour.
 */
package com.valrilio.family.fragment;

public class ClassFragmentAdupt {

}
