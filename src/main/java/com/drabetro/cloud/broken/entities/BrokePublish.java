package com.drabetro.cloud.broken.entities;

/**
 * Answer to a sent report.
 */
public class BrokePublish {
}
