// Stand-in for org.bukkit.configuration.MemorySection (Bukkit API 1.18): a section kept in memory.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    /**
     * Set on the root only: the section whose values stand in for missing ones.
     */
    protected MemorySection defaults;
    private final MemorySection root;
    private final String fullPath;

    protected MemorySection() {
        this.root = this;
        this.fullPath = "";
    }

    protected MemorySection(MemorySection parent, String key) {
        this.root = parent.root;
        this.fullPath = parent.fullPath.isEmpty() ? key : parent.fullPath + "." + key;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof MemorySection) {
                for (String key : ((MemorySection) entry.getValue()).getKeys(true)) {
                    keys.add(entry.getKey() + "." + key);
                }
            }
        }
        return keys;
    }

    @Override
    public Object get(String path) {
        return get(path, getDefault(path));
    }

    /**
     * An empty node in the path names this section, as on a server: ".name" reads "name".
     */
    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty()) {
            return this;
        }
        MemorySection section = holder(path, false);
        Object value = section == null ? null : section.map.get(path.substring(path.lastIndexOf('.') + 1));
        return value == null ? def : value;
    }

    /**
     * A trailing dot leaves an empty last key, so setting "a.b." to null removes nothing, as on a server.
     */
    @Override
    public void set(String path, Object value) {
        MemorySection section = holder(path, value != null);
        if (section == null) {
            return;
        }
        String key = path.substring(path.lastIndexOf('.') + 1);
        if (value == null) {
            section.map.remove(key);
        } else {
            section.map.put(key, value);
        }
    }

    /**
     * The section that holds the path's last key, made on the way when create is set, or else null when missing.
     */
    private MemorySection holder(String path, boolean create) {
        MemorySection section = this;
        String[] nodes = path.split("\\.", -1);
        for (int i = 0; i < nodes.length - 1; i++) {
            if (nodes[i].isEmpty()) {
                continue;
            }
            Object child = section.map.get(nodes[i]);
            if (!(child instanceof MemorySection)) {
                if (!create) {
                    return null;
                }
                child = section.createChild(nodes[i]);
            }
            section = (MemorySection) child;
        }
        return section;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        Object def = getDefault(path);
        Object value = get(path, def);
        return value instanceof Number ? ((Number) value).intValue() : def instanceof Number ? ((Number) def).intValue() : 0;
    }

    @Override
    public boolean getBoolean(String path) {
        Object def = getDefault(path);
        Object value = get(path, def);
        return value instanceof Boolean ? (Boolean) value : def instanceof Boolean && (Boolean) def;
    }

    @Override
    public double getDouble(String path) {
        Object def = getDefault(path);
        Object value = get(path, def);
        return value instanceof Number ? ((Number) value).doubleValue() : def instanceof Number ? ((Number) def).doubleValue() : 0.0;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path, null);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    private Object getDefault(String path) {
        return root.defaults == null ? null : root.defaults.get(fullPath.isEmpty() ? path : fullPath + "." + path, null);
    }

    private MemorySection createChild(String key) {
        MemorySection child = new MemorySection(this, key);
        map.put(key, child);
        return child;
    }

    /**
     * Fills this section from loaded YAML; keys such as the number 10 come back as the string "10".
     */
    protected void fill(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map) {
                createChild(key).fill((Map<?, ?>) entry.getValue());
            } else if (entry.getValue() != null) {
                map.put(key, entry.getValue());
            }
        }
    }

    /**
     * This section as plain maps for writing out, over the given defaults where they are copied in.
     */
    protected Map<String, Object> toMap(MemorySection defaultSection) {
        Map<String, Object> out = defaultSection == null ? new LinkedHashMap<>() : defaultSection.toMap(null);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof MemorySection) {
                Object defaultValue = defaultSection == null ? null : defaultSection.map.get(entry.getKey());
                value = ((MemorySection) value).toMap(defaultValue instanceof MemorySection ? (MemorySection) defaultValue : null);
            }
            out.put(entry.getKey(), value);
        }
        return out;
    }
}
