// Stand-in for the vendor uploader (com.ks.ksuploader): why an upload's connection closed.
package com.ks.ksuploader;

public enum KSUploaderCloseReason { Finish, Fail, Cancel }
