/*
 * Picks a formatter by name, ignoring case; any format but json yields null.
 */
package org.dramelix.outputformatting;

public class OutputFormatterFactory {
	public static OutputFormatter getOutputFormatter(String format){
		
		if(format.equalsIgnoreCase("json")){
			return new JSONOutputFormatter();
		}
		
		return null;
	}
}
