package com.valrilio.family.bean;

/**
 * A class of the school (app/grade/list).
 */
public class ClassModule extends BaseModule {
}
