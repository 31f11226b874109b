/*
 * Holds one video row parsed from a search reply for listing.
 */
package com.ElvoDex.model;

public class LatestModel {
	
	public String id;
	public String KeyCode;
	public String description;
	public String name;
	public String smallThumb;
	public String bigThumb;
}
