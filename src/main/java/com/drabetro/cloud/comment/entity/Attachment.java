package com.drabetro.cloud.comment.entity;

import java.io.Serializable;

/**
 * A picture attached to a comment.
 */
public class Attachment implements Serializable {
}
