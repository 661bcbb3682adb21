package com.example.jellyclient2025.api;

/**
 * The cast and crew of an item, as the server lists them.
 */
public final class CastCrew {
}
