package com.drabetro.cloud.askpoliticsaccount.entity;

/**
 * Event: go back to the ask-the-government home.
 */
public class EBBackToConsultEntity {
}
