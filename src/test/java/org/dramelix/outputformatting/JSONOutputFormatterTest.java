/*
 * Checks the JSON formatter obtained from the factory against sample complex and pathway data.
 * Each returned string is parsed with org.json, and the tests assert on array lengths, ids and
 * order. The complex test relies on LinkedHashMap insertion order to address entries by index. The
 * main test swaps System.out for a buffer and restores it in a finally block.
 */
package org.dramelix.outputformatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class JSONOutputFormatterTest {

	/**
	 * Shared instance from the factory, so every test here also depends on the factory resolving
	 * "json".
	 */
	private final OutputFormatter formatter = OutputFormatterFactory.getOutputFormatter("json");

	/**
	 * Builds one component or pathway entry; the tests identify entries in the output by reading
	 * this "dbid" back.
	 */
	private static Map component(String displayname, String dbid) {
		Map props = new HashMap();
		props.put("displayname", displayname);
		props.put("dbid", dbid);
		return props;
	}

	@Test
	public void complexesComeOutAsClxsArrayWithCptsArrays() throws Exception {
		// Insertion order is kept, so cpts index 1 is expected to be the "74864" entry.
		Map components = new LinkedHashMap();
		components.put("R-HSA-196739", component("ITGA2B [extracellular region]", "R-HSA-196739"));
		components.put("74864", component("ITGB3 [cytosol]", "74864"));
		Map single = new HashMap();
		single.put("1", component("ONE [cytosol]", "1"));
		// Outer keys become each complex's dbid, so clxs index 0 must be R-HSA-196749.
		Map data = new LinkedHashMap();
		data.put("R-HSA-196749", components);
		data.put("R-HSA-2", single);

		JSONArray clxs = new JSONObject(formatter.buildFormattedOutput(data)).getJSONArray("clxs");
		assertEquals(2, clxs.length());
		assertEquals("R-HSA-196749", clxs.getJSONObject(0).getString("dbid"));
		JSONArray cpts = clxs.getJSONObject(0).getJSONArray("cpts");
		assertEquals(2, cpts.length());
		assertEquals("74864", cpts.getJSONObject(1).getString("dbid"));
		assertEquals(1, clxs.getJSONObject(1).getJSONArray("cpts").length());
	}

	@Test
	public void aPropertyJSONCannotHoldThrows() throws Exception {
		Map props = new HashMap();
		// org.json cannot hold NaN, so the build must fail with the formatter's own message
		// prefix.
		props.put("score", Double.NaN);
		Map components = new HashMap();
		components.put("1", props);
		Map data = new HashMap();
		data.put("R-HSA-1", components);
		try {
			formatter.buildFormattedOutput(data);
			fail("NaN was accepted");
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("There was a problem while building json"));
		}
	}

	@Test
	public void listOfPropertyMapsComesOutUnderTheKey() throws Exception {
		List list = new ArrayList();
		list.add(component("Signaling by Wnt", "195721"));
		list.add(component("Cell Cycle Checkpoints", "69620"));

		JSONArray pathways = new JSONObject(formatter.buildFormattedOutput("top_pathways", list)).getJSONArray("top_pathways");
		assertEquals(2, pathways.length());
		assertEquals("69620", pathways.getJSONObject(1).getString("dbid"));
		// An empty list still yields the key with an empty array, checked as an exact string.
		assertEquals("{\"top_pathways\":[]}", formatter.buildFormattedOutput("top_pathways", new ArrayList()));
	}

	@Test
	public void addPropertyAddsOrOverwritesAndRejectsNonObjects() throws Exception {
		JSONObject added = new JSONObject(formatter.addProperty("newkey", "newvalue", "{\"a\":\"b\"}"));
		assertEquals("newvalue", added.getString("newkey"));
		// The exact string shows an existing key is replaced, not duplicated.
		assertEquals("{\"a\":\"c\"}", formatter.addProperty("a", "c", "{\"a\":\"b\"}"));
		try {
			// Text that parses as an array must throw; any exception type passes.
			formatter.addProperty("k", "v", "[1]");
			fail("a JSON array was accepted");
		} catch (Exception expected) {
		}
	}

	@Test
	public void mainPrintsTheFirstPathwayAndTheNewProperty() {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured));
		try {
			JSONOutputFormatter.main(new String[0]);
		} finally {
			// Restores stdout even if main throws.
			System.setOut(out);
		}
		String printed = captured.toString();
		assertTrue(printed.contains("\"displayname\":\"Signaling by Wnt\""));
		assertTrue(printed.contains("\"newkey\":\"newvalue\""));
	}
}
