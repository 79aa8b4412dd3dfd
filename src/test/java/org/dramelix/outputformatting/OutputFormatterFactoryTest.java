/*
 * Checks the factory's name lookup: "json" and "JSON" both yield a JSONOutputFormatter, while an
 * unsupported name such as "xml" yields null instead of throwing.
 */
package org.dramelix.outputformatting;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OutputFormatterFactoryTest {

	@Test
	public void jsonInAnyCaseGivesTheJSONFormatterAndOtherNamesGiveNull() {
		assertTrue(OutputFormatterFactory.getOutputFormatter("json") instanceof JSONOutputFormatter);
		assertTrue(OutputFormatterFactory.getOutputFormatter("JSON") instanceof JSONOutputFormatter);
		assertNull(OutputFormatterFactory.getOutputFormatter("xml"));
	}
}
