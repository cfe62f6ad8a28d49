/*
 * Has no fields or methods, so an instance conveys only its class.
 */
package com.callevo.filament.bus;

public class CircleCommentBus {
}
