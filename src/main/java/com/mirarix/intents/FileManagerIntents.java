package com.mirarix.intents;

/**
 * Intents supported by OI File Manager.
 *
 */
public final class FileManagerIntents {

	/**
	 * Pick a file.
	 * <br/>
	 * <br/>Options extras: 
	 * <table border="1" width="100%">
	 *  
	 *   <tr>
	 * 	  <td>Key</td>
	 * 	  <td>Type</td>
	 *	  <td>Default&nbsp;Value</td>
	 *	  <td>Description</td>
	 * 	</tr>
	 * 	 
 	 *   <tr> <td></td> </tr>
	 *  
	 *   <tr valign="top">
 	 *	  <td>All <code>EXTRA_*</code> options below</td>
	 *	  <td>{@link EXTRA_TITLE EXTRA_TITLE}<br/>
	 *		{@link EXTRA_BUTTON_TEXT EXTRA_BUTTON_TEXT}</td>
	 *	  <td></td>
	 *	  <td></td>
	 *	</tr>
	 *
	 *   <tr valign="top">
	 *	  <td>{@link EXTRA_TITLE EXTRA_TITLE}</td>
	 *	  <td>String</td>
	 *	  <td>&nbsp;</td>
	 *	  <td>This value, if provided, will be displayed
	 *		as the title of the dialog.</td>	
	 *	</tr>
	 *
	 * 	<tr valign="top">
	 *	  <td>{@link EXTRA_BUTTON_TEXT EXTRA_BUTTON_TEXT}</td>
	 *	  <td>String</td>
	 *	  <td>&nbsp;</td>
	 *	  <td>This value, if provided, will be displayed as the text of the
	 *		button, which creates a new file.</td>
	 * 	</tr>
	 * 
	 * 
	 *  </table>
	 *  
	 */ 	 
	final public static String ACTION_PICK_FILE = "org.openintents.action.PICK_FILE";

	
	/**
	 * Pick a directory.
	 * <br/>
	 * <br/>Options extras:
	 * <table border="1" width="100%">
	 *  
	 *   <tr>
	 * 	  <td>Key</td>
	 * 	  <td>Type</td>
	 *	  <td>Default&nbsp;Value</td>
	 *	  <td>Description</td>
	 * 	</tr>
	 * 	 
 	 *   <tr> <td></td> </tr>
	 *  
	 *   <tr valign="top">
 	 *	  <td>All <code>EXTRA_*</code> options below</td>
	 *	  <td>{@link EXTRA_TITLE EXTRA_TITLE}<br/>
	 *		{@link EXTRA_BUTTON_TEXT EXTRA_BUTTON_TEXT}</td>
	 *	  <td></td>
	 *	  <td></td>
	 *	</tr>
	 *
	 *   <tr valign="top">
	 *	  <td>{@link EXTRA_TITLE EXTRA_TITLE}</td>
	 *	  <td>String</td>
	 *	  <td>&nbsp;</td>
	 *	  <td>This value, if provided, will be displayed
	 *		as the title of the dialog.</td>	
	 *	</tr>
	 *
	 * 	<tr valign="top">
	 *	  <td>{@link EXTRA_BUTTON_TEXT EXTRA_BUTTON_TEXT}</td>
	 *	  <td>String</td>
	 *	  <td>&nbsp;</td>
	 *	  <td>This value, if provided, will be displayed as the text of the
	 *		button, which creates a new file.</td>
	 * 	</tr>
	 * 
	 * 
	 *  </table>
	 * 
	 */ 	
	final public static String ACTION_PICK_DIRECTORY = "org.openintents.action.PICK_DIRECTORY";

	/*
	 * 
	 * Options extras for
	 * 
	 * 		{@link ACTION_PICK_FILE ACTION_PICK_FILE}
	 * 		and
	 * 		{@link ACTION_PICK_DIRECTORY ACTION_PICK_DIRECTORY} 
	 * 	
	 */

	/**
	 * Options extra for 
	 * {@link ACTION_PICK_FILE ACTION_PICK_FILE}
	 * and
	 * {@link ACTION_PICK_DIRECTORY ACTION_PICK_DIRECTORY}
	 * 
	 * <br/><br/>This value, if provided, will be displayed as the title of the dialog.
	 * 
	 * 
	 */
	final public static String EXTRA_TITLE = "org.openintents.extra.TITLE";

	/**
	 *  Options extra for 
	 * {@link ACTION_PICK_FILE ACTION_PICK_FILE}
	 * and
	 * {@link ACTION_PICK_DIRECTORY ACTION_PICK_DIRECTORY}
	 * 
	 * <br/><br/>This value, if provided, will be displayed as the text of the
	 * button, which creates a new file.
	 * 
	 */
	final public static String EXTRA_BUTTON_TEXT = "org.openintents.extra.BUTTON_TEXT";
}
