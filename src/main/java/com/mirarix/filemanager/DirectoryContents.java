/*
 * Holds three separate lists of IconifiedText entries as one value.
 */
package com.mirarix.filemanager;

import java.util.List;

class DirectoryContents  {
    List<IconifiedText> listDir;
    List<IconifiedText> listSdCard;
    List<IconifiedText> listFile;
}
