/*
 * Base of the rows a list reply carries (JPListResult.JPInfo); rows travel between screens, so
 * they are serializable.
 */
package com.shared.core.model;

import java.io.Serializable;

public class ResultItem implements Serializable {
}
