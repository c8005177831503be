/*
 * An empty type that profile navigation attaches to each screen switch event.
 */
package com.beldavik.view.transition;

public class TransitionHolder {
}
