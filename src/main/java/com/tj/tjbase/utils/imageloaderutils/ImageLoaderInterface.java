package com.tj.tjbase.utils.imageloaderutils;

/**
 * Marks a class that loads images into views of its own (no members).
 */
public interface ImageLoaderInterface {
}
