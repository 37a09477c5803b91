/*
 * Stand-in for the old Dropbox SDK's com.dropbox.client2.exception.DropboxPartialFileException (see DropboxAPI).
 */
package com.dropbox.client2.exception;

public class DropboxPartialFileException extends DropboxException {

}
