/*
 * Stand-in for the old Dropbox SDK's com.dropbox.client2.exception.DropboxParseException (see DropboxAPI).
 */
package com.dropbox.client2.exception;

public class DropboxParseException extends DropboxException {

}
