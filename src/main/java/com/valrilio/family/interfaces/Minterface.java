package com.valrilio.family.interfaces;

/**
 * 自定义监听
 */

public interface  Minterface {
}
