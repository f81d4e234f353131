package com.drabetro.cloud.cjy.task.entity;

/**
 * Event: a points task was done.
 */
public class TaskEntity {
}
