package com.common.app.model;

/**
 * The options chosen on a collection screen. The screen creates it empty and sets nothing on it
 * yet.
 */
public class SelectedOptions {
}
