package mapping;

/**
 * Maps a LiveData value to the value a derived LiveData publishes (LiveDataTransforms.map).
 */
public interface ValueMapper {
    Object apply(Object value);
}
