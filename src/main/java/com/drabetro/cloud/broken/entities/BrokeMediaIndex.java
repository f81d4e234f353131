package com.drabetro.cloud.broken.entities;

import java.io.Serializable;

/**
 * A picture, video or sound attached to a report.
 */
public class BrokeMediaIndex implements Serializable {
}
