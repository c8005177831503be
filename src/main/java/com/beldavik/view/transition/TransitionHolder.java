package com.beldavik.view.transition;

/** What a screen switch passes on for its transition. */
public class TransitionHolder {
}
