/*
 * Stand-in for the old Dropbox SDK's com.dropbox.client2.exception.DropboxIOException (see DropboxAPI).
 */
package com.dropbox.client2.exception;

public class DropboxIOException extends DropboxException {
	public DropboxIOException(java.io.IOException cause) {
		super(cause);
	}
}
