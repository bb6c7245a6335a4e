/*
 * Name of one shared file, as listed in the server's info JSON.
 */
package com.ellemex.sharetocomputer

data class FileInfo(val name: String)
