// Stand-in for Bukkit's API (not its code): a YAML file through SnakeYAML, dotted paths as nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {

	private Map<Object, Object> root = new LinkedHashMap<Object, Object>();

	/**
	 * An empty file loads as an empty configuration.
	 */
	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException, InvalidConfigurationException {
		Object data;
		try {
			data = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch(YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
		if(data != null && !(data instanceof Map)) {
			throw new InvalidConfigurationException("The top level of '"+file+"' is not a section");
		}
		root = data == null ? new LinkedHashMap<Object, Object>() : (Map<Object, Object>)data;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(options).dump(root).getBytes(StandardCharsets.UTF_8));
	}

	public Object get(String path) {
		Object value = root;
		for(String key : path.split("\\.")) {
			if(!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>)value).get(key);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<Object, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<Object, Object>());
			}
			section = (Map<Object, Object>)section.get(keys[i]);
		}
		// A null value stays here as a null entry, whereas Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * A missing list reads as a new empty list that the caller may change.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if(value instanceof List) {
			for(Object entry : (List<?>)value) {
				// Every entry becomes text here, nulls and sections too, whereas Bukkit keeps only
				// strings and primitive wrappers.
				list.add(String.valueOf(entry));
			}
		}
		return list;
	}

	public YamlConfiguration options() {
		return this;
	}

	/**
	 * Defaults are not kept apart from the values here, so there is nothing to copy.
	 */
	public YamlConfiguration copyDefaults(boolean value) {
		return this;
	}
}
