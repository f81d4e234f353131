package com.drabetro.cloud.cjy.entity;

/**
 * Event: a question was asked.
 */
public class EBAskEntity {
}
