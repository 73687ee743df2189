/*
 * EventBus event asking the main screen to go back to its first (home) tab.
 */
package com.module.common.bean;

public class JumpHomeBean {
}
