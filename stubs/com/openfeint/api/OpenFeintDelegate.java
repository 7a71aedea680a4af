package com.openfeint.api;

/**
 * Stand-in for OpenFeint's callbacks to the game; the project overrides none.
 */
public abstract class OpenFeintDelegate {
}
