package com.mirarix.filemanager;

/**
 * One entry of a directory listing, as DirectoryContents holds them.
 */
public class IconifiedText {
}
