/*
 * Stand-in for the old Dropbox SDK's com.dropbox.client2.exception.DropboxUnlinkedException (see DropboxAPI).
 */
package com.dropbox.client2.exception;

public class DropboxUnlinkedException extends DropboxException {

}
