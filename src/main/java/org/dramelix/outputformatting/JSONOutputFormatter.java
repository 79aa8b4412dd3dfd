package org.dramelix.outputformatting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class will produce a JSON output for a MapProtein entity
 * with complexes listed.
 * Example:
 * <pre>
 * <code>
 *   {				//end of Complexe 1
 * "clxs": [
 *  {"dbid": "R-HSA-196749",
 *   "cpts": [{
 *              "displayname":"ITGA2B [extracellular region]"
 *              "dbid":"R-HSA-196739"
 *  title: "ITGA2B [extracellular region]"	//end of component 1 element
 *    },
 * {
 *    displayname:"ITGB3 [cytosol]",
 *    dbid:"74864",
 *    title:"ITGB3 [cytosol]"              //end of component 2 element
 *  }								//end of "cpts" array
 *] 								//end of Complex 1
 *} 								//end of clxs array
 *	]						//end of Complexes array
 *}							//End of results object (outermost)
 * </code>
 * </pre>
 *
 */
public class JSONOutputFormatter implements OutputFormatter{


	public JSONOutputFormatter() {
	}



	/* (non-Javadoc)
	 * @see org.dramelix.outputformatting.OutputFormatter#buildFormattedOutput(java.util.Map)
	 */
	@Override
	public String buildFormattedOutput(Map data) throws Exception{

		// Keys are complex dbIds; each value must be a Map of componentId to a component property
		// Map, or the cast below fails.
		Set<String> keys = data.keySet();//dbId to complexes map

		Iterator<String> keysIt = keys.iterator();

		JSONObject jsonComplexes = new JSONObject();

		try{
			while(keysIt.hasNext()){
				String key = keysIt.next();

				JSONObject jsonComplex = new JSONObject();

				jsonComplex.put("dbid", key);

				Map<String,Map> componentMap = (Map<String,Map>)data.get(key);

				Set<String> componentKeys = componentMap.keySet();
				Iterator<String> componentKeysIt = componentKeys.iterator();

				while(componentKeysIt.hasNext()){
					String componentId = componentKeysIt.next();
					Map component = componentMap.get(componentId);
					JSONObject componentJSON = new JSONObject(component);
					// org.json append always makes "cpts" an array, even for one component; a
					// complex with none gets no "cpts" key.
					jsonComplex.append("cpts", componentJSON);
				}
				// The same holds for "clxs": one complex gives an array of one, and empty data
				// gives "{}".
				jsonComplexes.append("clxs", jsonComplex);
			}
		} catch (JSONException e){
			e.printStackTrace();
			// Only the message is carried over, not the original exception.
			throw new Exception("There was a problem while building json: " + e);
		}
		return jsonComplexes.toString();
	}
	
	public String buildFormattedOutput(String key, List data) throws Exception{		
		
		//Get an iterator for the data
		Iterator pathwayIt = data.iterator();
		
		//Create a json list for storing each of the pathways
		List jsonList = new ArrayList();
		
		// Every element must be a Map. An empty list still gives the key with an empty array.
		while(pathwayIt.hasNext()){
			//The data for a single pathway should be contained in a map, as key/value pair.
			//Here, we're converting to JSON to maintain nesting structure
			Map pathwayProps = (Map)pathwayIt.next();
			JSONObject pJson = new JSONObject(pathwayProps);
			jsonList.add(pJson);
		}
		Map wrapper = new HashMap();
		//Create a map to hold the top_pathways array. 		
		wrapper.put(key, jsonList);
		JSONObject complete = new JSONObject(wrapper);
		return complete.toString();
	}
	
	public String addProperty(String key, String value, String json) throws Exception{
		// The input must parse as a JSON object. An existing key is overwritten.
		JSONObject jsonObject = new JSONObject(json);
		jsonObject.put(key, value);
		return jsonObject.toString();
	}
	
	

	public static void main (String[] args){
	
		List list = new ArrayList();
		
		HashMap map = new HashMap();
		map.put("nodedbid", "113595");
		map.put("dbid", "195721");
		map.put("displayname", "Signaling by Wnt");
		list.add(map);
		
		map = new HashMap();
		map.put("nodedbid", "113595");
		map.put("dbid", "69620");
		map.put("displayname", "Cell Cycle Checkpoints");
		list.add(map);
		
		JSONOutputFormatter outputFormatter = new JSONOutputFormatter();
		
		try {
			JSONObject parsed = new JSONObject(outputFormatter.buildFormattedOutput("top_pathways", list));
			System.out.println(parsed.getJSONArray("top_pathways").get(0));
			System.out.println("New property: " + outputFormatter.addProperty("newkey", "newvalue",parsed.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
