/*
 * Plain category record; Serializable with a fixed serialVersionUID so stored instances stay
 * readable across compatible changes.
 */
package com.ElvoDex.model;

import java.io.Serializable;

public class CategoryModel implements Serializable {

	private static final long serialVersionUID = -7046055949322741575L;
	public boolean hasMovie;
	public String id = "";
	public String name = "";
	public String slug = "";
	public String parent = "";
	public String imagePath = "";
}
