/*
 * Shows one image file as a viewer page. newInstance stores the file's absolute path in the
 * arguments bundle under IMAGE_PATH; onCreateView reads that path back and has Picasso load the
 * file into a new ImageView, which becomes the fragment's whole view.
 */
package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * One page of the viewer: the image file named in its arguments.
 */
public class FullImageFragment extends Fragment {

    public static final String IMAGE_PATH = "image_path";

    public static FullImageFragment newInstance(File file) {
        Bundle args = new Bundle();
        args.putString(IMAGE_PATH, file.getAbsolutePath());
        FullImageFragment fragment = new FullImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        Picasso.get().load(new File(getArguments().getString(IMAGE_PATH))).into(imageView);
        return imageView;
    }
}
