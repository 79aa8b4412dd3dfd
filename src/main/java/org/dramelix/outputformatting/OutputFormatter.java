/*
 * Contract for rendering a nested map or a keyed list as text, and for adding properties to
 * rendered output.
 */
package org.dramelix.outputformatting;

import java.util.List;
import java.util.Map;

public interface OutputFormatter {

	public String buildFormattedOutput(Map data) throws Exception;
	public String buildFormattedOutput(String key, List data) throws Exception;
	public String addProperty(String key, String value, String json) throws Exception;
}
