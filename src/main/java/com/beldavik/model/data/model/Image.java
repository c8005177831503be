package com.beldavik.model.data.model;

/**
 * Model type that declares no fields or methods of its own.
 */
public class Image {
}
