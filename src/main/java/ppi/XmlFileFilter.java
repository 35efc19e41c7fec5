/*
 * File-chooser filter that shows folders and files ending in .xml in any letter case.
 */
package ppi;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class XmlFileFilter extends FileFilter {
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".xml");
	}

	public String getDescription() {
		return "Ficheiros XML (*.xml)";
	}
}
