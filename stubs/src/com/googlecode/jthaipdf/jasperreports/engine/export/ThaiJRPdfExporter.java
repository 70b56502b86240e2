/*
 * STAND-IN for the jthaipdf library's ThaiJRPdfExporter, which no package registry serves.
 * The real exporter adjusts the placement of Thai vowels and tone marks in the PDF output;
 * this stand-in adds nothing and hands the whole export on to JasperReports' own JRPdfExporter.
 */
package com.googlecode.jthaipdf.jasperreports.engine.export;

import net.sf.jasperreports.engine.export.JRPdfExporter;

public class ThaiJRPdfExporter extends JRPdfExporter {
}
