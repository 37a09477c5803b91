/*
 * Describes one picture entry with public String fields Image, Comment and Date and boolean flags
 * Print and Delete, each with a getter and a setter.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;

public class TenkenPictureData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String Image = "";
	public String Comment = "";
	public String Date = "";
	public boolean Print = false;
	public boolean Delete = false;

	/**
	 * Arguments come in the order Image, Date, Comment, Print, which differs from the field order.
	 * Delete always starts false. Because the initializers run first, passing null replaces the
	 * empty-string defaults with null.
	 */
	public TenkenPictureData(String Image, String Date, String Comment, boolean Print ) {
		super();


		this.Image = Image;
		this.Date = Date;
		this.Comment = Comment;
		this.Print = Print;
		this.Delete = false;

	}

	public void setDate(String Date) {
		this.Date = Date;
	}
	public String getDate() {
		return Date;
	}
	public void setImage(String Image) {
		this.Image = Image;
	}
	public String getImage() {
		return Image;
	}
	public void setComment(String Comment) {
		this.Comment = Comment;
	}
	public String getComment() {
		return Comment;
	}
	public void setPrint(boolean Print) {
		this.Print = Print;
	}
	public boolean getPrint() {
		return Print;
	}
	public void setDelete(boolean Delete) {
		this.Delete = Delete;
	}
	public boolean getDelete() {
		return Delete;
	}

}
