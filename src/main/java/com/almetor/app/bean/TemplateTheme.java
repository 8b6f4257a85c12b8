package com.almetor.app.bean;

/**
 * A template's theme: its style code (see StyleType).
 */
public class TemplateTheme {
    private String style;

    public String getStyle() {
        return style;
    }
}
