package com.drabetro.cloud.entities;

/**
 * Answer of the collected check: it arrives only when the item is collected.
 */
public class Collection {
}
