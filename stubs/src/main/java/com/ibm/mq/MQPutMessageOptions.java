package com.ibm.mq;

/** Stand-in for IBM MQ's MQPutMessageOptions. */
public class MQPutMessageOptions {
}
