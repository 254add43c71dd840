/*
 * Rebuilds HistoryEntry, Folder and Project objects from a Parcel. The kind is fixed per instance,
 * so newArray and createFromParcel always agree on the type. Projects read their annotations
 * through HistoryEntry.CREATOR, which nests each project's entries inside its own parcel.
 */
package helpers;

import android.os.Parcel;
import android.os.Parcelable;

import app.project.Folder;
import app.project.HistoryEntry;
import app.project.Project;

import java.util.ArrayList;

/**
 * Parcelable creator picked by kind: 12 HistoryEntry, 13 Folder, 14 Project. Each reads the fields
 * in the order the class's writeToParcel writes them.
 */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 12: {
                HistoryEntry entry = new HistoryEntry();
                entry.label = in.readString();
                // A marker byte of 1 means a long follows. Any other byte means there is no
                // position and nothing more is read, so the writer must emit the same marker.
                entry.position = in.readByte() == 1 ? Long.valueOf(in.readLong()) : null;
                entry.depth = in.readInt();
                return entry;
            }
            case 13: {
                Folder folder = new Folder();
                folder.name = in.readString();
                folder.parentName = in.readString();
                // Both name lists come back as raw ArrayLists read with the String class loader.
                folder.projectNames = in.readArrayList(String.class.getClassLoader());
                folder.folderNames = in.readArrayList(String.class.getClassLoader());
                folder.lastModified = in.readLong();
                return folder;
            }
            // Every kind other than 12 or 13 reads a Project, so an unknown kind never fails here.
            default: {
                Project project = new Project();
                project.name = in.readString();
                project.videoPath = in.readString();
                project.annotations = in.createTypedArrayList(HistoryEntry.CREATOR);
                project.indexed = in.readByte() == 1;
                // Tags are never read from the parcel, so every unparcelled project starts with an
                // empty list.
                project.tags = new ArrayList();
                return project;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Uses the same kind mapping as createFromParcel, with Project as the fallback.
        switch (kind) {
            case 12:
                return new HistoryEntry[size];
            case 13:
                return new Folder[size];
            default:
                return new Project[size];
        }
    }
}
