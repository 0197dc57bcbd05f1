/*
 * Fieldless Serializable type whose instances carry no data beyond their type.
 */
package com.vallelio.app.meeting.model;

import java.io.Serializable;

public class EmptyRecord implements Serializable {
}
