/*
 * Empty Serializable marker that data classes extend; with no serialVersionUID declared, the
 * runtime computes one from each class's shape.
 */
package com.valrilio.family.bean;

import java.io.Serializable;

public class BaseModule implements Serializable {
}
