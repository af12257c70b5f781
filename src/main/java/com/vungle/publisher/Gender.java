package com.vungle.publisher;

/**
 * The user's gender as Demographic reports it. Nothing in this app sets one.
 */
public enum Gender {
    MALE, FEMALE
}
